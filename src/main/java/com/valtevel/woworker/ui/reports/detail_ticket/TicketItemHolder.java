/*
 * RecyclerView holder that takes its child views out of a generated binding once, so later bind
 * code reads fields instead of looking views up; the header layout comes from the outer
 * ChangeLogBinding and every other field from its nested content binding.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ChangeLogBinding;
import app.binding.ChangeLogContentBinding;

class TicketItemHolder extends RecyclerView.ViewHolder {
    TextViewCF dateText;
    TextViewCF descriptionText;
    LinearLayout footerLayout;
    LinearLayout headerLayout;
    ImageView iconImage;
    ImageView avatarImage;
    RelativeLayout actionLayout;
    TextViewCF nameText;
    ImageView statusIcon;
    TextViewCF titleText;

    /**
     * The binding's root becomes the holder's item view, and the holder keeps only the child view
     * references, not the binding itself.
     */
    public TicketItemHolder(ChangeLogBinding binding) {
        super(binding.getRoot());
        ChangeLogContentBinding content = binding.content;
        this.headerLayout = binding.headerLayout;
        this.footerLayout = content.footerLayout;
        this.titleText = content.titleText;
        this.dateText = content.dateText;
        this.iconImage = content.iconImage;
        this.statusIcon = content.statusIcon;
        this.actionLayout = content.actionLayout;
        this.nameText = content.nameText;
        this.descriptionText = content.descriptionText;
        this.avatarImage = content.avatarImage;
    }
}
