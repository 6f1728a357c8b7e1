/*
 * Holds five package-visible build values: fingerprint, id, manufacturer, model and SDK level.
 * toString renders them inside braces, with string values in single quotes, and prints a null
 * string as the text null.
 */
package com.google.android.tv.remote;

public class BuildInfo {
    String fingerprint;
    String id;
    String manufacturer;
    String model;
    int sdk;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuildInfo{");
        sb.append("fingerprint='").append(this.fingerprint).append('\'');
        sb.append(", id='").append(this.id).append('\'');
        sb.append(", manufacturer='").append(this.manufacturer).append('\'');
        sb.append(", model='").append(this.model).append('\'');
        // The sdk value is an int, so it is appended without quotes.
        sb.append(", sdk=").append(this.sdk);
        sb.append('}');
        return sb.toString();
    }
}
