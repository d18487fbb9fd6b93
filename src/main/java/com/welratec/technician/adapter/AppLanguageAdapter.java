/*
 * Shows languages as radio-button rows and tracks which language code is chosen. The starting
 * choice is read from the stored appLanguage preference. A tap replaces it and rebinds every row,
 * so only the row whose code matches (ignoring case) stays checked. Rows whose codes
 * AppUtils.isLocaleAvailable rejects are hidden rather than removed. Callers read the final choice
 * through getSelectedLanguage; this class does not write it back to preferences.
 */
package com.welratec.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.LanguageList;

import com.stgmobile.stgtechnicien.R;

import java.util.ArrayList;

import app.util.AppUtils;

import app.prefs.Preferences;

public class AppLanguageAdapter extends RecyclerView.Adapter<AppLanguageAdapter.LanguageHolder> {

    private final Context context;
    /**
     * setLanguages must be called before the list is laid out, because getItemCount reads this
     * list's size.
     */
    private ArrayList<LanguageList.Language> languages;
    private String selectedLanguage;

    public AppLanguageAdapter(Context context) {
        this.context = context;
        selectedLanguage = new Preferences(context).getString("appLanguage");
    }

    public void setLanguages(ArrayList<LanguageList.Language> languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Only the code is kept. notifyDataSetChanged then rebinds all rows, so the button that was
     * checked before gets cleared.
     */
    private void onLanguageSelected(LanguageList.Language language, View view) {
        selectedLanguage = language.getCode();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        LanguageList.Language language = languages.get(holder.getAdapterPosition());
        if (AppUtils.isLocaleAvailable(language.getCode())) {
            holder.rbLanguage.setVisibility(View.VISIBLE);
            holder.rbLanguage.setText(language.getName());
            holder.rbLanguage.setChecked(language.getCode().equalsIgnoreCase(selectedLanguage));
            holder.rbLanguage.setOnClickListener(v -> onLanguageSelected(language, v));
        } else {
            // Hidden rows still count in getItemCount and keep their positions.
            holder.rbLanguage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_app_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_language)
        AppCompatRadioButton rbLanguage;

        LanguageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
