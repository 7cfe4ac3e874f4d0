package app.salesman.core.module.signin.dialog;

import android.view.View;

import app.salesman.core.module.signin.model.AccompanyUser;

import g.f.a.c.a.d_2;

/**
 * A tapped row of the accompany dialog: its user goes to the listener (which closes the dialog).
 */
public class AccompanySelectClickListener implements d_2.c {

    private final AccompanySelectDialog dialog;
    private final AccompanySelectDialog.OnAccompanySelectedListener listener;

    public AccompanySelectClickListener(AccompanySelectDialog dialog, AccompanySelectDialog.OnAccompanySelectedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void a(d_2 adapter, View view, int position) {
        Object item = adapter.f(position);
        if (item instanceof AccompanyUser && listener != null) {
            listener.onSelected((AccompanyUser) item);
        }
    }
}
