/*
 * Shows tips as expandable question-and-answer rows, with ad slots mixed into the same list. A
 * LinearLayout entry becomes view type 1 and is bound as a blank template holder. Every other
 * entry is read as a TipsModel, and its open flag decides whether the answer and which icon are
 * shown. Tapping a row passes the adapter and the row's position to SelectionClickListener.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnofen.dream.app.Models.RestApi.TipsModel;
import com.melnofen.dream.app.R;

import java.util.ArrayList;

import app.ui2.TemplateViewHolder;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    /**
     * The constructor copies the entries of the given list into this one, so later adds or removes
     * on the caller's list do not change what the adapter shows.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public TipsAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a LinearLayout entry counts as an ad slot; any other object, such as a TipsModel,
        // gets type 0.
        if (items.get(position) instanceof LinearLayout) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate view here

        if (viewType == 1) {
            View view = ViewUtils.inflateView(parent, R.layout.native_ad_layout, parent, false);

            // TEMPLATE-VIEW HOLDER
            return new TemplateViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_faq_item_layout, parent, false);

            return new FaqViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FaqViewHolder) {
            FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
            // Any entry that is not a LinearLayout must be a TipsModel here, or the cast throws
            // ClassCastException.
            TipsModel tipsModel = (TipsModel) items.get(position);

            faqViewHolder.questionText.setText(tipsModel.getTipTitle());

            faqViewHolder.answerText.setText(tipsModel.getTipDescription());
            faqViewHolder.answerText.setVisibility(tipsModel.getIsOpen() ? View.VISIBLE : View.GONE);

            faqViewHolder.iconView.setImageResource(!tipsModel.getIsOpen() ? R.drawable.ic_faq_open : R.drawable.ic_faq_close);

            // The listener keeps the position this row was bound at.
            faqViewHolder.itemView.setOnClickListener(new SelectionClickListener(this, position));
        } else {
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
            templateViewHolder.showBlankSpace();
        }

    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {


        public TextView questionText;
        public TextView answerText;
        public ImageView iconView;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.CustomFAQItem_tvTitle);
            iconView = itemView.findViewById(R.id.CustomFAQItem_ivOpenIcon);
            answerText = itemView.findViewById(R.id.CustomFAQItem_tvDescription);
        }
    }
}
