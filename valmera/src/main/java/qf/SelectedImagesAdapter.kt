/*
 * Shows the picked scene images in a RecyclerView and lets each one be removed in place. The
 * adapter works on the caller's own list, so a removal shrinks that same list. The row then
 * animates out through notifyItemRemoved, and only after that is the registered listener told the
 * removed image's variable name.
 */
package qf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.SelectedSceneImageModel
import com.bumptech.glide.Glide

/** The scene images picked for the video, each with a button that takes it out. */
class SelectedImagesAdapter(private val images: ArrayList<SelectedSceneImageModel>) :
    RecyclerView.Adapter<SelectedImagesAdapter.ViewHolder>() {

    /**
     * Called after the image has already left the list, with the variableName of the removed
     * model.
     */
    interface ImageRemovedListener {
        fun onImageRemoved(variableKey: String)
    }

    /**
     * Null until set. A removal with no listener still happens; it just reports to no one.
     */
    private var listener: ImageRemovedListener? = null

    fun setOnImageRemovedListener(listener: ImageRemovedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grow_selected_image, parent, false))

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.image).load(images[position].uri).into(holder.image)
        holder.remove.setOnClickListener {
            // Read at click time rather than taken from the bound position, because earlier
            // removals shift the rows. NO_POSITION means the row is being removed, and the click
            // is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val removed = images.removeAt(index)
            notifyItemRemoved(index)
            listener?.onImageRemoved(removed.variableName)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_scene_image)!!
        val remove: View = view.findViewById<View>(R.id.btn_remove_image)!!
    }
}
