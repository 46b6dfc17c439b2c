/*
 * Feeds a RecyclerView from a list of SongInfo objects. Each holder inflates one ilahilist row and
 * finds its name view once, and binding copies the song's name at that position into the row. Rows
 * show names only.
 */
package com.callerel.islamicringtones;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HymnsAdapter extends RecyclerView.Adapter<HymnsAdapter.MyViewHolder> {
	/**
	 * Held by reference from the constructor; getItemCount and onBindViewHolder both read it, so
	 * its size sets the row count.
	 */
	private List<SongInfo> songInfoList;

	public class MyViewHolder extends RecyclerView.ViewHolder {
	    public TextView txtName;
	
	    public MyViewHolder(View view) {
	        super(view);
	        txtName = (TextView) view.findViewById(R.id.txtSongName);
	    }
	}

	public HymnsAdapter(List<SongInfo> songInfoList) {
	    this.songInfoList = songInfoList;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    View itemView = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.ilahilist, parent, false);
	
	    return new MyViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
	    SongInfo songInfo = songInfoList.get(position);
	    holder.txtName.setText(songInfo.getName());
	}

	@Override
	public int getItemCount() {
	    return songInfoList.size();
	}
}
