/*
 * Renders each scene as a row whose list of elements is rebuilt on every bind. Elements without a
 * variable name are skipped. Each remaining element gets a row showing its variable, its image,
 * and pick and remove buttons. Picking is handed to the SceneEditor.Callback. Removing clears the
 * element's uri, tells the callback, then rebinds the owning scene through notifyElementChanged,
 * which depends on the element's parentAdapterPosition matching its scene's index in the list.
 */
package scenes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SceneElement
import com.bumptech.glide.Glide

/**
 * The video's scenes, each with its elements: an element with a variable shows its image (the one
 * picked, else the template's) and picks or removes it through the [callback].
 */
class SceneAdapter(private val callback: SceneEditor.Callback, private val scenes: ArrayList<Scene>) :
    RecyclerView.Adapter<SceneAdapter.ViewHolder>() {

    /** Redraws the scene that holds [element]. */
    fun notifyElementChanged(element: SceneElement) {
        // The range check makes an unset or stale parentAdapterPosition do nothing, for example
        // -1, or 5 in a list of 3, instead of notifying a position that isn't there.
        if (element.parentAdapterPosition in scenes.indices) notifyItemChanged(element.parentAdapterPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_grow_scene, parent, false))

    override fun getItemCount() = scenes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scene = scenes[position]
        holder.name.text = scene.sceneName
        // Holders are recycled, so the previous scene's element rows must be dropped before this
        // scene's rows are added, or rows would pile up.
        holder.elements.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        scene.sceneElements?.forEach { element ->
            val variableName = element.variableName ?: return@forEach
            val row = inflater.inflate(R.layout.item_grow_scene_element, holder.elements, false)
            row.findViewById<TextView>(R.id.tv_element_variable)!!.text = variableName
            val image = row.findViewById<ImageView>(R.id.iv_element_image)!!
            // A picked local uri wins; with none, Glide loads the template's url, so clearing uri
            // on remove falls back to the template image.
            Glide.with(image).load(element.uri ?: element.url).into(image)
            row.findViewById<View>(R.id.btn_pick_image)!!.setOnClickListener {
                callback.onVariableImageSelected(variableName, element)
            }
            row.findViewById<View>(R.id.btn_remove_image)!!.setOnClickListener {
                element.uri = null
                callback.onVariableImageRemoved(variableName)
                notifyElementChanged(element)
            }
            holder.elements.addView(row)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_scene_name)!!
        val elements: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_scene_elements)!!
    }
}
