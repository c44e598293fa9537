// Stand-in for crashlytics' report queue (internal.send.ReportQueue), whose private transport and
// its context CallbackRunnable 3 reads; only those members.
package reports

class ReportSendQueue(@JvmField val transport: Transport) {
    class Transport(@JvmField val context: Any?)
}
