/*
 * Lists universities in a RecyclerView, showing each entry's degree name and university name. The
 * list is replaced through setUniversities, which refreshes the view. Clicks go through the
 * inherited itemClickListener using the position that onBindViewHolder stores on each holder.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.R;

import java.util.ArrayList;

/**
 * 学校的adapter
 */

public class SchoolAdapter extends BaseRecyclerAdapter {

    /**
     * This is null until setUniversities is called, and getItemCount reports 0 while it is null.
     */
    private ArrayList<UserUniversityVo> universities = null;

    public void setUniversities(ArrayList<UserUniversityVo> universities) {
        this.universities = universities;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return universities == null ? 0 : universities.size();
    }

    /**
     * Returns null only when no list has been set. An index outside a set list still throws from
     * ArrayList.get.
     */
    public UserUniversityVo getUniversity(int position){
        return universities == null ? null : universities.get(position);
    }

    public SchoolHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the item root's layout_ attributes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_list, parent, false);
        return new SchoolHolder(v);
    }

    /**
     * Storing the position and the listener on the holder lets the click report which row was
     * tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SchoolHolder)holder).degreeText.setText(getUniversity(position).getDegreeName());
        ((SchoolHolder)holder).universityNameText.setText(getUniversity(position).getUniversityName());
        ((SchoolHolder)holder).setPosition(position);
        ((SchoolHolder)holder).setOnItemClickListener(itemClickListener);
    }

    /**
     * The holder looks up its two text views once, when the holder is created.
     */
    class SchoolHolder extends BaseHolder {

        TextView degreeText;
        TextView universityNameText;

        SchoolHolder(View convertView) {
            super(convertView);
            degreeText = (TextView) convertView.findViewById(R.id.school_list_degree);
            universityNameText = (TextView) convertView.findViewById(R.id.school_list_name);
        }
    }
}
