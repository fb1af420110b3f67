/*
 * Exposes the folder screen's name, tags, attachment controls and two lists as Activity properties
 * that search the hierarchy on every read and throw if the id is absent.
 */
package kotlinx.android.synthetic.main.activity_folder_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_folder_detail (as kotlin-android-extensions made them): one per view the code uses.
val Activity.attachments_label: TextView get() = findViewById<TextView>(R.id.attachments_label)!!
val Activity.cv_add_attachments: CardView get() = findViewById<CardView>(R.id.cv_add_attachments)!!
val Activity.iv_tag: ImageView get() = findViewById<ImageView>(R.id.iv_tag)!!
/**
 * rv_docs and rv_photos are separate RecyclerViews, each needing its own adapter, and each read
 * does its own fresh lookup.
 */
val Activity.rv_docs: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_docs)!!
val Activity.rv_photos: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_photos)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_folder_name: TextView get() = findViewById<TextView>(R.id.tv_folder_name)!!
val Activity.tv_tags: TextView get() = findViewById<TextView>(R.id.tv_tags)!!
