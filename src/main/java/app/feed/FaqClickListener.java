package app.feed;

import android.view.View;

import com.melnofen.dream.app.Models.RestApi.AppFaqModel;

/**
 * Toggle handler for FaqAdapter rows. Items that are not AppFaqModel are left untouched.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final int position;
    public final AppFaqModel faq;

    public FaqClickListener(FaqAdapter faqAdapter, int i, AppFaqModel appFaqModel) {
        this.adapter = faqAdapter;
        this.position = i;
        this.faq = appFaqModel;
    }

    @Override
    public final void onClick(View view) {
        // Toggle the clicked FAQ and close all others
        for (int i = 0; i < adapter.items.size(); i++) {
            if (i != position && adapter.items.get(i) instanceof AppFaqModel) {
                ((AppFaqModel) adapter.items.get(i)).setIsOpen(false);
            }
        }
        ((AppFaqModel) adapter.items.get(position)).setIsOpen(!faq.getIsOpen());
        adapter.notifyDataSetChanged();
    }
}
