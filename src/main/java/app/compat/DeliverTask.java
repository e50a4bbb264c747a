/*
 * Wraps a target and an int index in a Runnable so a result can be posted to a Handler: kind 0
 * hands the index to a FontResultCallback's onFontFailed, kind 1 passes it to v on a Dispatcher's
 * n2.i_2 payload.
 */
package app.compat;

public class DeliverTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final int index;

    public DeliverTask(Dispatcher dispatcher, int index) {
        this.kind = 1;
        this.owner = dispatcher;
        this.index = index;
    }

    public DeliverTask(FontResultCallback callback, int index) {
        this.kind = 0;
        this.owner = callback;
        this.index = index;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((FontResultCallback)owner).onFontFailed(index);
                break;
            default:
                ((n2.i_2) ((Dispatcher) owner).payload).v(index);
                break;
        }
    }
}
