/*
 * Binds a list of languages to radio rows and keeps at most one of them marked, using each item's
 * clicked flag as the only selection state. The adapter holds the list passed to its constructor
 * and changes it in place, so the caller sees the flags the adapter sets.
 */
package com.dalredex.gatekeeper.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.LanguageResponse;

import java.util.List;

/**
 * One radio row per language. A tap selects that language alone, or clears it when it was the
 * selected one; the listener then gets the tapped language with its new clicked flag.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public final List<LanguageResponse.Language> languages;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(LanguageResponse.Language language);
    }

    public LanguageAdapter(Context context, List<LanguageResponse.Language> languages) {
        this.context = context;
        this.languages = languages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.language_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageResponse.Language language = languages.get(position);
        holder.rbLanguage.setText(language.getLanguageName());
        holder.rbLanguage.setChecked(language.isClicked());
        // For example, with A marked, tapping B gives select true, clears A and marks B; tapping B
        // again gives select false and leaves nothing marked. select is read before the loop
        // because the loop also clears the tapped item's own flag.
        View.OnClickListener click = v -> {
            boolean select = !language.isClicked();
            for (LanguageResponse.Language l : languages) {
                l.setClicked(false);
            }
            language.setClicked(select);
            // With a listener set, the adapter does not redraw; the rows change only when
            // refreshItems or another notify call runs.
            if (listener != null) {
                listener.onItemClick(language);
            } else {
                notifyDataSetChanged();
            }
        };
        // The row and its radio button share one handler, so a tap on either follows the same
        // rule.
        holder.itemView.setOnClickListener(click);
        holder.rbLanguage.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return languages == null ? 0 : languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton rbLanguage;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            rbLanguage = itemView.findViewById(R.id.rb_language);
        }
    }
}
