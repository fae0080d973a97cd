/*
 * A ScrollView that shows fixed-height page views and snaps between them one page at a time.
 * initiate builds the page list and sets up the first page, and it must run before any touch or
 * paging because getCurrentItem indexes that list. On release, onTouchEvent uses the drag distance
 * and fling velocity to pick the next page, the previous page, or the page nearest scrollY. Page
 * changes go through setPage, which animates scrollY, fires the enter and leave callbacks, moves
 * currentPage, clears images outside the previous-current-next window and reports whether the last
 * page is showing.
 */
package com.c25k.reboot.fitnessplans

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.animation.doOnEnd
import com.c25k.reboot.fitnessplans.entities.PageItemView
import com.c25k.reboot.fitnessplans.interactors.Animatable
import com.c25k.reboot.fitnessplans.interactors.ScrollListener
import timber.log.Timber
import kotlin.math.abs

class PagerScrollView(context: Context, attributeSet: AttributeSet) :
	ScrollView(context, attributeSet) {

	var lastPageListener: LastPageListener? = null

	private val items = ArrayList<Item>()

	private var currentPage = Page.ONE

	private enum class PageRequest { NEXT, PREVIOUS, OTHER }

	private var initialScrollY = 0f
	private var activePointerId = 0
	private var velocityTracker: VelocityTracker? = null
	private var pageHeight = 0
	private var maximumVelocity = 600
	private var minimumVelocity = 400

	/**
	 * Returning true here makes onTouchEvent consume the event at once, so a page whose view
	 * reports no scroll available blocks every touch-driven page change.
	 */
	override fun performClick(): Boolean {
		Timber.i("Start checking if the current view can be scrolled...")
		return if (!getCurrentItem().view.isScrollAvailable()) {
			Timber.i("Current view can't be scrolled.")
			true
		} else {
			Timber.i("Current view can be scrolled.")
			super.performClick()
		}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		if (performClick()) return true
		// The tracker is created on first touch and then reused, so it collects movements across
		// gestures.
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
		velocityTracker?.addMovement(ev)
		if (ev.action == MotionEvent.ACTION_DOWN) {
			Timber.i("on Action Down -> current Y: ${ev.y}, initial Y: $initialScrollY")
			initialScrollY = ev.y
			activePointerId = ev.getPointerId(0)
		}
		// Any extra finger going down or up snaps to the page under the current scrollY; for a new
		// finger the drag origin and tracked pointer then move to that finger.
		if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP ||
			ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_DOWN
		) {
			goToPage(scrollY)
		}

		if (ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
			val actionIndex = ev.actionIndex
			initialScrollY = ev.getY(actionIndex)
			activePointerId = ev.getPointerId(actionIndex)
		}

		if (ev.action == MotionEvent.ACTION_UP) {
			val velocity = calculateVelocity()

			Timber.i("on Action Up -> current Y: ${ev.y}, initial Y: $initialScrollY, velocity: $velocity")

			// A positive value means the finger moved up: going down at y=800 and lifting at y=300
			// gives 500.
			val distance = initialScrollY - ev.y
			// A release with no movement is handed to ScrollView unchanged.
			if (abs(distance) == 0f) {
				return super.onTouchEvent(ev)
			}

			when (getPageRequest(velocity, distance)) {
				PageRequest.NEXT -> goToNextPage()
				PageRequest.PREVIOUS -> goToPreviousPage()
				PageRequest.OTHER -> goToPage(scrollY)
			}
			// Consuming the up event keeps ScrollView from starting its own fling after the snap.
			return true
		}
		return super.onTouchEvent(ev)
	}

	/**
	 * Each scroll offset comes from the item's place in the input list, so with pageHeight 1000
	 * the third item gets 2000. The stored list is re-sorted by page value after each add.
	 */
	fun initiate(items: List<PageItemView>, pageHeight: Int) {
		this.pageHeight = pageHeight
		items.forEachIndexed { index, pageItemView ->
			val item = Item(
				page = pageItemView.page,
				view = pageItemView.view,
				scrollControl = pageItemView.scrollControl,
				scrollPosition = index * pageHeight
			)
			this.items.add(item)
			if (this.items.size > 1)
				this.items.sortBy { it.page.value }
			setViewHeight(pageItemView.view, pageHeight)
			setupScrollListener(item)
		}
		initiateFirstPage()
		val configuration = ViewConfiguration.get(context)
		// Minimum fling velocity is 100 dp/s turned into pixels, so density 3 gives 300 px/s.
		minimumVelocity = (MIN_FLING_VELOCITY * context.resources.displayMetrics.density).toInt()
		maximumVelocity = configuration.scaledMaximumFlingVelocity
	}

	/**
	 * The first page is entered without a scroll animation, and the page after it is created ahead
	 * of time.
	 */
	private fun initiateFirstPage() {
		val scrollView = getCurrentItem().view
		scrollView.onCreate()
		scrollView.onEnter()
		scrollView.loadAnimationState(getAnimationState())
		initiateNextPage()
	}

	internal fun initiateNextPage() {
		val index = getNextIndex() ?: return
		val item = items[index]
		initiatePage(item)
	}

	private fun initiatePage(item: Item) {
		// The created flag stops a page that was prepared in advance from being created again when
		// it is entered.
		if (!item.view.created)
			item.view.onCreate()
	}

	private fun calculateVelocity(): Int {
		val velocityTracker = velocityTracker
		// Units of 1000 give pixels per second, capped at maximumVelocity.
		velocityTracker?.computeCurrentVelocity(1000, maximumVelocity.toFloat())
		val yVelocity = velocityTracker?.getYVelocity(activePointerId)?.toInt()
		return yVelocity ?: 0
	}

	// A fast fling switches page by direction unless the finger already moved past half a page;
	// otherwise the view snaps to the page currently scrolled into.
	private fun getPageRequest(velocity: Int, distance: Float): PageRequest {
		if (abs(velocity) > minimumVelocity) {
			if (initialScrollY == 0f) {
				return getPageRequest(velocity)
			}
			// With pageHeight 1000, a fast fling that moved 400 px switches by direction, while
			// one that moved 600 px falls through to OTHER.
			if (abs(distance) <= pageHeight / 2) {
				return getPageRequest(velocity)
			}
		}
		return PageRequest.OTHER
	}

	private fun getPageRequest(velocity: Int): PageRequest {
		// Positive y velocity means the finger moves down, which reveals the previous page.
		return if (velocity > 0) PageRequest.PREVIOUS
		else PageRequest.NEXT
	}

	private fun setupScrollListener(item: Item) {
		// Only items with scrollControl let their view ask to move to the next page.
		if (!item.scrollControl)
			return
		item.view.scrollListener = object : ScrollListener {
			override fun onRequestScroll() {
				goToNextPage()
			}
		}
	}

	fun goToNextPage() {
		Timber.i("Going to next page...")
		val scrollView = getCurrentItem().view
		if (!scrollView.isScrollAvailable())
			return
		val nextPage = getNextIndex()
		// On the last page the view is told it was scrolled instead of paging.
		if (nextPage == null) {
			onLastPageScrolled(scrollView)
			return
		}

		// The current item is read before setPage moves currentPage, so this page gets onLeave
		// once the animation ends.
		val lastItem = items[getCurrentIndex()]
		val nextItem = items[nextPage]
		setPage(nextItem, lastItem)
	}

	private fun onLastPageScrolled(view: BasePageView) {
		view.onScrolled()
	}

	private fun goToPreviousPage() {
		Timber.i("Going to previous page...")
		val prevPage = getPreviousIndex() ?: return
		val lastItem = items[getCurrentIndex()]
		val prevItem = items[prevPage]
		setPage(prevItem, lastItem)
	}

	private fun getNextIndex(): Int? {
		val nextIndex = getCurrentIndex() + 1
		return if (!isValidNextIndex(nextIndex)) null
		else nextIndex
	}

	private fun getPreviousIndex(): Int? {
		val prevIndex = getCurrentIndex() - 1
		return if (!isValidPreviousIndex(prevIndex)) null
		else prevIndex
	}

	private fun getCurrentIndex(): Int {
		// Returns -1 when no item matches currentPage, so getCurrentItem then throws.
		return items.indexOfFirst { it.page == currentPage }
	}

	private fun getCurrentItem(): Item {
		return items[getCurrentIndex()]
	}

	private fun checkIsInPage(item: Item, currentY: Int): Boolean {
		// A page matches any y within half a page of its offset, ends included. For an item at
		// 2000 this is 1500..2500, and y=1500 also matches the item at 1000; getScrolledPage takes
		// the first match in list order.
		val minScrollableY = item.scrollPosition - (pageHeight / 2)
		val maxScrollableY = item.scrollPosition + (pageHeight / 2)
		return currentY in minScrollableY..maxScrollableY
	}

	private fun setPage(item: Item, lastItem: Item? = null) {
		Timber.i("Start setting page: ${item.page}...")
		initiatePage(item)
		item.view.onEnter()
		// onEnter runs at once, but the animation state, the next-page creation and the old page's
		// onLeave wait until the 300 ms scroll ends. By then currentPage already holds the new
		// page.
		scrollToPosition(item.scrollPosition) {
			item.view.loadAnimationState(getAnimationState())
			initiateNextPage()
			lastItem?.view?.onLeave()
		}
		currentPage = item.page
		// This runs after currentPage changes, so the kept window is the previous, current and
		// next index around the new page.
		items.forEachIndexed { index, item -> clearItemImages(index, item) }
		lastPageListener?.onLastPageReceived(isLastPage())
		Timber.i("Page ${item.page} is set successfully.")
	}

	private fun clearItemImages(index: Int, item: Item) {
		if (shouldBeCleared(index, item))
			item.view.clearImages()
	}

	private fun shouldBeCleared(index: Int, item: Item): Boolean {
		val prevIndex = getPreviousIndex()
		val nextIndex = getNextIndex()
		// With the current index at 3, indices 0, 1 and 5 onward are cleared if their images are
		// loaded.
		val isNotInRange = (prevIndex != null && index < prevIndex) ||
				(nextIndex != null && index > nextIndex)
		return isNotInRange && item.view.imagesLoaded
	}

	private fun scrollToPosition(position: Int, onEnd: (() -> Unit)? = null) {
		// The animator drives the view's setScrollY through the "scrollY" property name.
		ObjectAnimator.ofInt(this, "scrollY", position).apply {
			duration = 300
			start()
		}.doOnEnd {
			onEnd?.invoke()
		}
	}

	private fun setViewHeight(view: View, height: Int) {
		view.layoutParams.height = height
	}

	private fun goToPage(currentY: Int) {
		val page = getScrolledPage(currentY)
		// If no page window holds currentY, nothing changes. The item before the old current page
		// gets onLeave, and setPage receives no last item.
		page?.let {
			val index = getPreviousIndex()
			if (index != null) {
				items[index].view.onLeave()
			}
			setPage(it)
		}
	}

	private fun getScrolledPage(currentY: Int): Item? {
		return items.find { item ->
			checkIsInPage(item, currentY)
		}
	}

	private fun isValidNextIndex(index: Int): Boolean {
		return index < items.size
	}

	private fun isValidPreviousIndex(index: Int): Boolean {
		return index >= 0
	}

	private fun isLastPage(): Boolean {
		// False when there are no items.
		return items.isNotEmpty() && currentPage == items[items.size - 1].page
	}

	internal fun getAnimationState(): Animatable.AnimationState {
		// Every page receives the same shared state from AnimationStateHolder.
		return AnimationStateHolder.animationState
	}

	data class Item(
		val page: Page,
		val view: BasePageView,
		val scrollControl: Boolean,
		val scrollPosition: Int
	)

	/**
	 * Called after each setPage with true when the last page is current.
	 */
	interface LastPageListener {
		fun onLastPageReceived(lastPage: Boolean)
	}

	companion object {
		private const val MIN_FLING_VELOCITY = 100
	}
}
