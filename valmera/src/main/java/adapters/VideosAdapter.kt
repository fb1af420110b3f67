/*
 * Shows the tutor's videos from item_my_video, each row with a thumbnail, title, category and four
 * action icons. Tapping the row opens GrowVideoPlayActivity directly. The whatsapp, share,
 * download and delete icons go through the optional VideoActionListener and do nothing until
 * setActionListener is called. Deleting takes two steps: the tap stores the id in deletingId and
 * asks the listener, and when the host later calls onVideoDeleted, that row is removed by id. Only
 * one pending delete is remembered, so a second delete tap before the host answers replaces the
 * first.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity
import co.valmera.app.utils.ImageUtils

/** The tutor's grow videos: each row shows the video and its share, download and delete actions; a tap plays it. */
class VideosAdapter : RecyclerView.Adapter<VideosAdapter.VideoViewHolder>() {

    interface VideoActionListener {
        fun onDeleteClick(videoId: String)
        fun onShareClick(shareVideoIntent: Boolean, videoTitle: String?, videoDownloadUrl: String?, message: String?)
        fun onDownloadClick(videoTitle: String?, videoDownloadUrl: String?, message: String?)
        fun getSelectedBatchId(): Int?
    }

    /**
     * Filled only through updateVideos and shrunk only by onVideoDeleted.
     */
    private val videos = ArrayList<MyVideoTemplateModel>()
    private var listener: VideoActionListener? = null
    /**
     * The id from the last delete tap; onVideoDeleted uses it and then resets it.
     */
    private var deletingId: String? = null

    fun setActionListener(listener: VideoActionListener) {
        this.listener = listener
    }

    /** Adds a page of videos, or puts them in place of the rows shown when [clear]. */
    fun updateVideos(list: List<MyVideoTemplateModel>, clear: Boolean) {
        if (clear) videos.clear()
        videos.addAll(list)
        notifyDataSetChanged()
    }

    /** The video whose delete was confirmed is gone: its row is taken out. */
    fun onVideoDeleted() {
        // The row is found by id, not by position, so pages added meanwhile do not matter. If the
        // id is gone, for example after a clearing reload, the index is -1 and nothing is removed.
        val index = videos.indexOfFirst { it.videoId == deletingId }
        if (index >= 0) {
            videos.removeAt(index)
            // Only that row is removed and animated; the other rows are not redrawn.
            notifyItemRemoved(index)
        }
        // This is reset in every case, so a second call without a new delete tap removes nothing.
        deletingId = null
    }

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_video, parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.title.text = video.videoTitle
        holder.category.text = video.categoryType
        ImageUtils.loadImage(holder.thumbnail, video.thumbnailUrl)
        holder.itemView.setOnClickListener {
            // The source-screen string is passed to createIntent together with the bound video.
            it.context.startActivity(GrowVideoPlayActivity.createIntent(it.context, video, "SOURCE_SCREEN_MY_VIDEOS"))
        }
        // The first argument is true only for the whatsapp icon; the general share icon below
        // sends false with the same title, URL and text.
        holder.whatsapp.setOnClickListener { listener?.onShareClick(true, video.videoTitle, video.videoUrl, video.shareText) }
        holder.share.setOnClickListener { listener?.onShareClick(false, video.videoTitle, video.videoUrl, video.shareText) }
        holder.download.setOnClickListener { listener?.onDownloadClick(video.videoTitle, video.videoUrl, video.shareText) }
        holder.delete.setOnClickListener {
            // A video with a null id cannot be deleted: the tap does nothing and leaves deletingId
            // as it was.
            video.videoId?.let { id ->
                deletingId = id
                listener?.onDeleteClick(id)
            }
        }
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById<ImageView>(R.id.iv_video_thumbnail)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_video_title)!!
        val category: TextView = view.findViewById<TextView>(R.id.tv_video_category)!!
        val whatsapp: View = view.findViewById<View>(R.id.iv_video_whatsapp)!!
        val share: View = view.findViewById<View>(R.id.iv_video_share)!!
        val download: View = view.findViewById<View>(R.id.iv_video_download)!!
        val delete: View = view.findViewById<View>(R.id.iv_video_delete)!!
    }
}
