package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.dynamiccards.CardResponseModel
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel
import co.valmera.app.data.model.tabs.CallHelpModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.DeeplinkNavigator
import repository.ApiRepository
import javax.inject.Inject

/**
 * The homes' home and grow tabs (the tutor home names it CallHelpFragment): the fixed card the home
 * hands in (the subscription or call-for-help card) above the cards of the tab's query. A card, or
 * the fixed card, opens its deeplink.
 */
class HomeFragment : BaseFragment() {
    @Inject
    lateinit var dataManager: ApiRepository

    private var callHelp: CallHelpModel? = null
    private val disposables = CompositeDisposable()
    private val cards = ArrayList<CardResponseModel>()
    private var dataLoaded = false
    private lateinit var rvCards: RecyclerView
    private lateinit var tvNoCards: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_cards, container, false)
        component?.inject(this)
        val fixed = Gson().fromJson(arguments?.getString("PARAM_SUBSCRIPTION"), FixedModel::class.java)
        view.findViewById<TextView>(R.id.tv_home_fixed_card)!!.apply {
            visibility = if (fixed?.title != null) View.VISIBLE else View.GONE
            text = listOfNotNull(fixed?.title, fixed?.subtitle).joinToString("\n")
            setOnClickListener { DeeplinkNavigator.openDeeplink(requireContext(), fixed?.deeplink) }
        }
        tvNoCards = view.findViewById<TextView>(R.id.tv_home_no_cards)!!
        rvCards = view.findViewById<RecyclerView>(R.id.rv_home_cards)!!
        rvCards.layoutManager = LinearLayoutManager(requireContext())
        rvCards.adapter = CardsAdapter()
        (activity as? HomeFragmentListener)?.onFragmentReady()
        return view
    }

    override fun isDataLoaded(): Boolean = dataLoaded

    override fun refreshData() = loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen of its own (the dynamic screen) loads at once; the homes load a tab when it is shown.
        if (toPerformApiWork) loadData()
    }

    /** Fetches the cards of the tab's query. */
    override fun loadData() {
        if (view == null || !::dataManager.isInitialized) return
        disposables.add(
            dataManager.fetchCards(arguments?.getString("PARAM_QUERY").orEmpty())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dataLoaded = true
                    if (view == null) return@subscribe
                    cards.clear()
                    (response.data as? JsonArray)?.forEach { cards.add(Gson().fromJson(it, CardResponseModel::class.java)) }
                    rvCards.adapter?.notifyDataSetChanged()
                    tvNoCards.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
                }, { error -> if (isAdded) showError(error.message) })
        )
    }

    /** The tutor home's call button: the call-for-help card this tab shows. */
    fun setupCallHelp(callHelp: CallHelpModel) {
        this.callHelp = callHelp
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private inner class CardsAdapter : RecyclerView.Adapter<CardsAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById<TextView>(R.id.tv_card_title)!!
            val emblem: TextView = view.findViewById<TextView>(R.id.tv_card_emblem)!!
            val cta: TextView = view.findViewById<TextView>(R.id.tv_card_cta)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_card, parent, false))

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val card = cards[position]
            holder.title.text = card.title
            holder.emblem.text = card.emblem1?.text
            holder.emblem.visibility = if (card.emblem1?.text != null) View.VISIBLE else View.GONE
            holder.cta.text = card.cta?.text
            holder.itemView.setOnClickListener { DeeplinkNavigator.openDeeplink(requireContext(), card.cta?.deeplink) }
        }
    }

    companion object {
        /** The cards of [query] as a screen of their own (the dynamic screen). */
        @JvmStatic
        fun newInstance(query: String?, subscription: FixedModel?, performApiWork: Boolean) =
            newInstance(query, subscription, false, "SCREEN_DYNAMIC").apply { toPerformApiWork = performApiWork }

        @JvmStatic
        fun newInstance(query: String?, subscription: FixedModel?, isChild: Boolean, screen: String?) = HomeFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM_QUERY", query)
                putString("PARAM_SUBSCRIPTION", Gson().toJson(subscription))
                putBoolean("PARAM_IS_CHILD", isChild)
                putString("PARAM_SCREEN", screen)
            }
        }
    }
}
