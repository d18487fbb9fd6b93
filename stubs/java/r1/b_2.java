package r1;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Adapter: the shortened name of ButterKnife's butterknife.internal.DebouncingOnClickListener,
 * whose doClick the *_ViewBinding classes implement as b.
 */
public abstract class b_2 extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
