/*
 * Binds a list of FieldItem rows to a RecyclerView, using each row's type as its view type so
 * headers, buttons, references and notes get their own layouts while types 1 and 2 share the plain
 * field row. The adapter keeps the caller's list itself, so the activity changes rows in place and
 * then calls a notify method to redraw them.
 */
package ca.ubc.circl.cardiorisk;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * FieldAdapter shows FieldItems in a RecyclerView, one row layout for each type.
 */
public class FieldAdapter extends RecyclerView.Adapter<FieldAdapter.FieldViewHolder> {

    private List<FieldItem> fieldList;

    public class FieldViewHolder extends RecyclerView.ViewHolder {
        public TextView title, value;

        public FieldViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.field_title);
            value = view.findViewById(R.id.field_value);
        }
    }

    /**
     * The reference is stored as given: later changes the owner makes to the list show up on the
     * next bind.
     */
    public FieldAdapter(List<FieldItem> fieldList) {
        this.fieldList = fieldList;
    }

    @Override
    public int getItemViewType(int position) {
        return fieldList.get(position).getType();
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 0: layout = R.layout.field_header; break;
            case 3: layout = R.layout.field_button; break;
            case 4: layout = R.layout.field_reference; break;
            case 5: layout = R.layout.field_note; break;
            default: layout = R.layout.field_row; break;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new FieldViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {
        FieldItem item = fieldList.get(position);
        // For a mandatory row, "Age" becomes "Age *" and the span covers only the final character,
        // so just the asterisk turns red; a null value is shown as empty text.
        SpannableString title = new SpannableString(item.getType() == 2 ? item.getTitle() + " *" : item.getTitle());
        // mandatory fields are marked with a red asterisk
        if (item.getType() == 2)
            title.setSpan(new ForegroundColorSpan(Color.RED), title.length() - 1, title.length(), 0);
        holder.title.setText(title);
        holder.value.setText(item.getValue() == null ? "" : item.getValue());
    }

    @Override
    public int getItemCount() {
        return fieldList.size();
    }
}
