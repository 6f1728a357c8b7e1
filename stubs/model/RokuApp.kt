// Stand-in for the Roku External Control Protocol client library's app (channel) model (the library
// is not served): one entry of a Roku's query/apps list, with the device's base URL for its icon.
package model

class RokuApp(val baseUrl: String, val id: String, val name: String)
