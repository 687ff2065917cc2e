/*
 * Turns a list of installed-app ApplicationInfo records into RecyclerView rows. Each bind builds a
 * fresh ApplicationEntry from the row's package name and its PackageManager label, then hands it
 * to a CompactAppViewHolder that reports taps to the shared SelectionListener. Row ids are stable
 * and come from the package name.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.ItemLocalAppBinding;
import com.elnedex.apphunt.app.ui.callback.SelectionListener;
import com.elnedex.apphunt.app.ui.viewholder.CompactAppViewHolder;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    private List<ApplicationInfo> apps;

	private SelectionListener listener;

    public AppListAdapter(SelectionListener listener) {
        this.listener = listener;
        // Stable ids let RecyclerView keep rows matched across data changes; getItemId supplies
        // them.
        setHasStableIds(true);
    }

	public CompactAppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		ItemLocalAppBinding binding = ItemLocalAppBinding.inflate(LayoutInflater.from(context));
		return new CompactAppViewHolder(binding, listener);
	}

	public void bindAppViewHolder(CompactAppViewHolder holder, int position) {
		ApplicationInfo app = apps.get(position);
        PackageManager packageManager = holder.itemView.getContext().getPackageManager();

        String packageName = app.packageName;
        // The label is looked up from PackageManager on every bind, using the holder's own
        // context.
        CharSequence appName = packageManager.getApplicationLabel(app);

		ApplicationEntry entry = new ApplicationEntry();
        entry.setTitle(appName.toString());
        // The package name fills both the application id and the package name of the entry.
        entry.setApplicationId(packageName);
        entry.setPackageName(packageName);
        holder.setEntry(entry);
	}

    public void setApps(List<ApplicationInfo> apps) {
        // Only replaces the reference and does not notify, so the caller must refresh the adapter
        // after calling this. A null list shows zero rows.
        this.apps = apps;
    }

	@Override
	public int getItemCount() {
		return apps == null ? 0 : apps.size();
	}

    @Override
    public long getItemId(int position) {
        // The same package name always gives the same id, so a package keeps its id when the list
        // is reordered.
        return apps.get(position).packageName.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((CompactAppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

}
