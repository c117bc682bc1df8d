/*
 * Binds a list of MenuItem entries to RecyclerView rows: each row inflates the menu_item layout,
 * its holder looks up textViewName once, and binding writes the entry's name into it. The adapter
 * keeps the list it is given, so later changes show after the adapter is notified.
 */
package ca.ubc.circl.cardiorisk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * MenuAdapter shows the main menu's entries, one row (textViewName) each.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private ArrayList<MenuItem> dataSet;

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so recycled rows are rebound without searching the
            // view again.
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
        }
    }

    public MenuAdapter(ArrayList<MenuItem> data) {
        this.dataSet = data;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to RecyclerView while the parent still supplies layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.textViewName.setText(dataSet.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
