package com.example.obs.player.ui.fragment.main

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.example.obs.player.model.HomeNewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the home page shows: nothing yet, or its loaded start-up data. */
sealed interface HomeUiState {
    object Loading : HomeUiState
    data class HomeLoaded(val data: HomeNewModel) : HomeUiState
}

/** The default region's lives, appended below the home page's own: [records] rooms in all, [list] the rows. */
class RegionLives(val records: Int, var originTotal: Int, val list: List<Any?>)

/** The home page's state, kept beyond its view. */
class NewHomeViewModel : ViewModel() {
    val uiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val defaultRegion = MutableSharedFlow<RegionLives>()

    fun flowUiState(): Flow<HomeUiState> = uiState

    fun flowDefaultRegion(): Flow<RegionLives> = defaultRegion
}

/** The home list while region lives are appended to it: its footer text, whether it pages on, its counts. */
class HomeListModel(private val rv: RecyclerView) {
    private val footer = BrvSmartFooter()
    var hasMore = true
    var liveTotal = 0
    private var records = 0

    fun getRefreshFooter() = footer

    fun setRecords(records: Int) {
        this.records = records
    }

    suspend fun appendData(list: List<Any?>, then: suspend () -> Unit) {
        rv.bindingAdapter.addModels(list)
        then()
    }
}

/** The list footer's text. */
class BrvSmartFooter {
    var text = ""

    fun updateRefreshText(text: String) {
        this.text = text
    }
}

/** The older home page; [loaded] once it has shown its notices. */
object HomeFragment {
    var loaded = false
}

fun BigDecimal.formatString(pattern: String): String = DecimalFormat(pattern).format(this)
