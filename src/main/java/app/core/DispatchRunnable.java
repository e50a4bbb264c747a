/*
 * Runnable that carries one deferred call: each constructor fixes a mode and stores two objects in
 * target and payload, and run switches on the mode, casts the slots back to that mode's types and
 * forwards them to a listener, animator, text field or holder. Which slot holds which argument
 * varies between constructors, so each cast in run must match the constructor that set its mode.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i1_2;
import androidx.fragment.app.x1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.assetpacks.CallbackHolder;
import app.assetpacks.StateListener;
import app.assetpacks.UpdateEvent;
import app.compat.Dispatcher;
import app.decoder.DecoderCounters;
import app.format.Format;
import app.shared.EnabledListener;
import app.source.PeriodId;
import app.source.SourceEvent;
import app.source.SourceListener;
import app.tasks.OnSuccessListener;
import app.tasks.SuccessListenerHolder;
import app.tasks.Task;
import app.textfield.IconsManager;
import app.video.FormatListener;

import com.google.android.play.core.assetpacks.zzbn;

import java.util.ArrayList;
import java.util.Objects;

public class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Each of the eleven constructors sets a different mode, 0 through 10.
     */
    public final int mode;

    /**
     * Unlike most modes, the holder goes in payload and the value in target; run writes that
     * target into the holder.
     */
    public DispatchRunnable(ValueHolder holder, Object dispatcher) {
        this.mode = 0;
        this.payload = holder;
        this.target = dispatcher;
    }

    public DispatchRunnable(androidx.fragment.app.i_2 manager, ArrayList toStart) {
        this.mode = 1;
        this.target = manager;
        this.payload = toStart;
    }

    public DispatchRunnable(Fragment host, x1_2 manager) {
        this.mode = 2;
        this.target = host;
        this.payload = manager;
    }

    public DispatchRunnable(androidx.recyclerview.widget.j_2 animator, ArrayList moves) {
        this.mode = 3;
        this.target = animator;
        this.payload = moves;
    }

    public DispatchRunnable(Dispatcher dispatcher, DecoderCounters callback) {
        this.mode = 4;
        this.target = dispatcher;
        this.payload = callback;
    }

    public DispatchRunnable(SourceEvent extractor, SourceListener output) {
        this.mode = 5;
        this.target = extractor;
        this.payload = output;
    }

    public DispatchRunnable(Dispatcher dispatcher, Format caller) {
        this.mode = 6;
        this.target = dispatcher;
        this.payload = caller;
    }

    public DispatchRunnable(IconsManager iconsManager, AutoCompleteTextView editText) {
        this.mode = 7;
        this.target = iconsManager;
        this.payload = editText;
    }

    public DispatchRunnable(StateListener listener, zzbn target) {
        this.mode = 8;
        this.payload = listener;
        this.target = target;
    }

    /**
     * Like modes 0 and 8, the callback goes in payload and the event in target.
     */
    public DispatchRunnable(CallbackHolder callback, UpdateEvent event) {
        this.mode = 9;
        this.payload = callback;
        this.target = event;
    }

    public DispatchRunnable(SuccessListenerHolder tcs, Task task) {
        this.mode = 10;
        this.target = tcs;
        this.payload = task;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                SourceListener output = (SourceListener) payload;
                SourceEvent extractor = (SourceEvent) target;
                // Forwards the event's index and period id so the listener gets them when the
                // runnable runs.
                output.onEvent(extractor.index, (PeriodId) extractor.periodId);
                break;
            case 9:
                CallbackHolder callback = (CallbackHolder) payload;
                UpdateEvent event = (UpdateEvent) this.target;
                // Session id, status and error code are unpacked from the event and delivered in
                // that order.
                callback.listener.deliver(event.sessionId, event.status, event.errorCode);
                break;
            case 8:
                StateListener listener = (StateListener) payload;
                listener.onStateUpdate((zzbn) target);
                break;
            case 6:
                Format caller = (Format) payload;
                ((FormatListener) ((Dispatcher) target).payload).onInputFormatChanged(caller);
                break;
            // Though it appears mid-switch, default only catches modes with no case of their own,
            // which here is mode 10. The check and call run under tcs.lock, and a null listener
            // skips delivery.
            default:
                SuccessListenerHolder tcs = (SuccessListenerHolder) target;
                synchronized (tcs.lock) {
                    if (tcs.listener != null) {
                        ((OnSuccessListener) tcs.listener).onSuccess(((Task) payload).getResult());
                    }
                }
                break;
            case 7:
                AutoCompleteTextView editText = (AutoCompleteTextView) payload;
                // Detaches the icon delegate's text watcher, so later edits in this field no
                // longer reach it.
                editText.removeTextChangedListener(((IconsManager) target).delegate.textWatcher);
                break;
            case 3:
                {
                    // Starts an alpha-to-1 animation for each holder's view; the list is cleared
                    // and removed from the target's collection only after the loop, so iteration
                    // is not disturbed.
                    for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) payload) {
                        androidx.recyclerview.widget.j_2 This = (androidx.recyclerview.widget.j_2) target;
                        Objects.requireNonNull(This);
                        View view = holder.itemView;
                        ViewPropertyAnimator animation = view.animate();
                        This.o.add(holder);
                        animation.alpha(1f).setDuration(This.c).setListener(
                                new androidx.recyclerview.widget.e_2(This, holder, view, animation)).start();
                    }
                    ((ArrayList<RecyclerView.ViewHolder>) payload).clear();
                    ((androidx.recyclerview.widget.j_2) target).l.remove((ArrayList<RecyclerView.ViewHolder>) payload);
                }
                break;
            case 4:
                // Hands the decoder counters to the listener held in the dispatcher's payload.
                Dispatcher dispatcher = (Dispatcher) target;
                ((EnabledListener) dispatcher.payload).onEnabled((DecoderCounters) payload);
                break;
            case 1:
                i1_2.p((ArrayList) payload, 4);
                break;
            case 2:
                ((x1_2) payload).c();
                break;
            case 0:
                ValueHolder holder = (ValueHolder) payload;
                holder.value = target;
                break;
        }
    }
}
