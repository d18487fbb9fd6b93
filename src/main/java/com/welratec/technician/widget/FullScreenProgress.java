/*
 * Dialog that shows the progress layout with its bar and panel visible and cannot be cancelled by
 * the user.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

public class FullScreenProgress extends AppCompatDialog {

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.panel_progressbar)
    protected ConstraintLayout panelProgressbar;

    public FullScreenProgress(Context context, int themeResId) {
        super(context, themeResId);

        View view = LayoutInflater.from(context).inflate(R.layout.lay_progress, null);
        setContentView(view);
        // Binding must follow inflation, because the bound fields stay null until then and are
        // used just below.
        ButterKnife.bind(this, view);
        // Back presses and taps outside do not close it, so the caller must dismiss it.
        setCancelable(false);

        progressBar.setVisibility(View.VISIBLE);
        panelProgressbar.setVisibility(View.VISIBLE);
    }
}
