// Placeholder until the issue that joins SwitchTask lands (see the issues).
package app.tasks

class SwitchTask(val payload: Any?, val kind: Int)
