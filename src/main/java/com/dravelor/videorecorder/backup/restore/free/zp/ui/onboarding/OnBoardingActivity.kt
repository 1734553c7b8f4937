/*
 * Runs a three-page swipeable introduction with a dot indicator, a per-page progress bar and a Get
 * Started button that fades in only on the last page. onCreate fills onBoardItems, builds the
 * pager adapter from that list, then wires the page listener and the view model observer. Page
 * changes and view model states feed each other: each selection resets progress and asks the view
 * model for the next page, and the observer advances the pager or leaves for MainActivity.
 * lastPage and previousPos are shared between the page listener and the observer.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dravelor.videorecorder.backup.restore.free.zp.BaseActivity
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivityOnBoardingBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginActivity

import timber.log.Timber

class OnBoardingActivity : BaseActivity() {

	private lateinit var onBoardPager: ViewPager
	private lateinit var pagerIndicator: LinearLayout
	private lateinit var dots: Array<ImageView?>
	private var dotsCount = 0
	/**
	 * Filled once by loadData and handed to OnBoardAdapter, which keeps the same list, so it must
	 * be complete before the adapter is built.
	 */
	var onBoardItems: ArrayList<OnBoardItem> = ArrayList()
	private lateinit var mAdapter: OnBoardAdapter
	private lateinit var onBoardingViewModel: OnBoardingViewModel

	/**
	 * One-based index of the last selected page; 0 until the first onPageSelected call.
	 */
	var previousPos = 0

	// Event flags: on boarding and ad showing
	private var lastPage: Boolean = false
	private var isShowingAd: Boolean = false

	/**
	 * Inflated on first access, which is the setContentView call in onCreate.
	 */
	private val binding by lazy {
		ActivityOnBoardingBinding.inflate(layoutInflater)
	}

	companion object {
		fun getIntent(): Intent {
			return Intent()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		// Kept invisible but laid out; only showAnimation makes it visible, on the last page.
		binding.layoutBtnGetStarted.buttonWrapper.visibility = View.INVISIBLE

		onBoardPager = findViewById(R.id.pager_introduction)
		pagerIndicator = findViewById(R.id.viewPagerCountDots)

		binding.layoutBtnGetStarted.button.text = getString(R.string.ob_get_started)
		// Items have to be loaded before the adapter is built below, since the adapter reads this
		// same list.
		loadData()

		onBoardingViewModel = ViewModelProvider(this)[OnBoardingViewModel::class.java]

		// Skip and Get Started both route through the view model, so leaving the screen is handled
		// in the observer below.
		binding.btnSkipOb.setOnClickListener {
			onBoardingViewModel.gotoNextActivity()
		}

		binding.layoutBtnGetStarted.button.setOnClickListener {
			onBoardingViewModel.gotoNextActivity()
		}

		mAdapter = OnBoardAdapter(this, onBoardItems)
		// set adapter to view pager
		onBoardPager.adapter = mAdapter

		// Set before the page listener is attached, so it does not fire onPageSelected; page one
		// is started by setUiPageViewController instead.
		onBoardPager.currentItem = 0

		onBoardPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			override fun onPageSelected(position: Int) {
				// Stops the previous page's view model work and zeroes the bar before the new page
				// restarts it through loadNextBoardPage at the end of this method.
				onBoardingViewModel.cancelCoroutine()
				resetProgressBar()
				// first reset the dot
				for (i in 0 until dotsCount) {
					dots[i]!!.setImageDrawable(ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.non_selected_item_dot))
				}

				dots[position]!!.setImageDrawable(ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.selected_item_dot))

				val currentPos = position + 1

				// With three dots, moving from page 2 to page 3 gives currentPos 3 and previousPos
				// 2, so the button fades in; moving back from 3 to 2 gives currentPos 2 and
				// previousPos 3, so it fades out. Other moves leave the button and lastPage
				// unchanged.
				if (currentPos == dotsCount && previousPos == dotsCount-1) {
					showAnimation()
					hideProgressBar()
					// last page reached
					lastPage = true
				} else if (currentPos == dotsCount - 1 && previousPos == dotsCount) {
					hideAnimation()
					showProgressBar()
					// there is a next page
					lastPage = false
				}
				previousPos = currentPos
				loadNextBoardPage()
			}

			override fun onPageScrollStateChanged(state: Int) {
			}
		})

		onBoardingViewModel.uiState.observe(
				this,
				{ state ->
					when (state) {
						is UiStateOnBoarding.UiStateNextPage -> {
							// On the last page a next-page state is ignored, so the pager stays
							// there until the user taps Skip or Get Started.
							if (lastPage) {
								Timber.d("no next page to scroll")
							} else {
								gotoNextPage()
								resetProgressBar()
							}
						}
						is UiStateOnBoarding.UiStateNextActivity -> {
							onBoardingFinished()
							startNextActivity()
						}
						is UiStateOnBoarding.UiStateOnBoardingProgress -> {
							incrementProgress(state.progress)
						}
						UiStateOnBoarding.UiStateHomeActivity -> {
							startNextActivity()
						}
						UiStateOnBoarding.UiStateProfileActivity -> {
							startNextActivity()
						}
					}
				}
		)

		// Runs after the adapter is set and the observer is registered, because it reads
		// mAdapter.count and its loadNextBoardPage call starts the first page's cycle.
		setUiPageViewController()
	}

	private fun onBoardingFinished() {
		onBoardingViewModel.onBoardingFinished()
	}

	private fun hideProgressBar() {
		binding.obProgress.visibility = View.INVISIBLE
	}

	private fun showProgressBar() {
		binding.obProgress.visibility = View.VISIBLE
	}

	private fun resetProgressBar() {
		binding.obProgress.setProgressCompat(0, false)
	}

	private fun gotoNextPage() {
		// Advances by one with a smooth scroll; the resulting onPageSelected call resets progress
		// and requests the following page.
		val nextPage = onBoardPager.currentItem + 1
		onBoardPager.setCurrentItem(nextPage, true)
	}

	private fun startNextActivity() {
		startHomeActivity()
	}

	/**
	 * finish removes this screen, so Back from MainActivity does not return to onboarding.
	 */
	private fun startHomeActivity() {
		val intent = Intent().apply {
			setClass(this@OnBoardingActivity, MainActivity::class.java)
		}
		startActivity(intent)
		finish()
	}

	private fun startLoginActivity() {
		val intent = LoginActivity.getIntent().apply {
			setClass(this@OnBoardingActivity, LoginActivity::class.java)
		}
		startActivity(intent)
		finish()
	}

	private fun incrementProgress(progress: Int) {
		binding.obProgress.setProgressCompat(progress, true)
	}

	/**
	 * The three resource arrays are read in parallel by index, so each needs at least three
	 * entries, matching the 0..2 loop.
	 */
	private fun loadData() {
		val headerResources =
			intArrayOf(R.string.ob_header1, R.string.ob_header2, R.string.ob_header3)
		val descResources =
			intArrayOf(R.string.ob_desc1, R.string.ob_desc2, R.string.ob_desc3)
		val imageResources = intArrayOf(
			R.drawable.oboarding_record,
			R.drawable.onboarding_edit,
			R.drawable.onboarding_backup
		)
		// build one item per onboarding page
		for (pos in 0..2) {
			val item = OnBoardItem()
			item.imageID = imageResources[pos]
			item.title = resources.getString(headerResources[pos])
			item.description = resources.getString(descResources[pos])
			onBoardItems.add(item)
		}
	}

	/**
	 * The wrapper is made visible when the fade starts and the animation is cleared when it ends,
	 * so the button stays shown afterwards.
	 */
	fun showAnimation() {
		val animation = AnimationUtils.loadAnimation(
			this,
			R.anim.fade_in_anim
		)
		binding.layoutBtnGetStarted.buttonWrapper.startAnimation(animation)

		animation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {
				binding.layoutBtnGetStarted.buttonWrapper.visibility = View.VISIBLE
			}

			override fun onAnimationEnd(animation: Animation) {
				binding.layoutBtnGetStarted.buttonWrapper.clearAnimation()
			}

			override fun onAnimationRepeat(animation: Animation) {

			}

		})
	}

	/**
	 * Visibility is set to INVISIBLE only when the fade ends, so the button stays on screen while
	 * fading.
	 */
	fun hideAnimation() {
		val animation = AnimationUtils.loadAnimation(
			this,
			R.anim.fade_out_anim
		)
		binding.layoutBtnGetStarted.buttonWrapper.startAnimation(animation)

		animation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {}

			override fun onAnimationEnd(animation: Animation) {
				binding.layoutBtnGetStarted.buttonWrapper.clearAnimation()
				binding.layoutBtnGetStarted.buttonWrapper.visibility = View.INVISIBLE
			}

			override fun onAnimationRepeat(animation: Animation) {

			}
		})
	}

	private fun setUiPageViewController() {
		// One dot per adapter page, three with the data from loadData; all start unselected and
		// dot 0 is highlighted to match page 0.
		dotsCount = mAdapter.count
		dots = arrayOfNulls(dotsCount)
		for (pos in 0 until dotsCount) {
			dots[pos] = ImageView(this)
			dots[pos]!!.setImageDrawable(
				ContextCompat.getDrawable(
					this,
					R.drawable.non_selected_item_dot
				)
			)

			val params = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			// LayoutParams margins are in pixels, so the gap is 6 px on each side of every dot.
			params.setMargins(6, 0, 6, 0)

			pagerIndicator.addView(dots[pos], params)
		}
		dots[0]!!.setImageDrawable(
			ContextCompat.getDrawable(
				this,
				R.drawable.selected_item_dot
			)
		)

		loadNextBoardPage()
	}

	private fun loadNextBoardPage() {
		onBoardingViewModel.gotoNextOnBoard()
	}

	inner class OnBoardAdapter(
		private val mContext: Context,
		items: ArrayList<OnBoardItem>
	) : PagerAdapter() {
		var onBoardItems: ArrayList<OnBoardItem> = items
		override fun getCount(): Int {
			return onBoardItems.size
		}

		/**
		 * instantiateItem returns the inflated view itself as the page key, so identity comparison
		 * is enough.
		 */
		override fun isViewFromObject(view: View, obj: Any): Boolean {
			return view === obj
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// inflating the custom layout we created
			val view = LayoutInflater.from(mContext)
				.inflate(R.layout.on_board_content, container, false)
			// initialize views and set images and other details
			var item: OnBoardItem = onBoardItems[position]
			val ivLogo = view.findViewById<ImageView>(R.id.iv_onboarding_logo)
			val tvHeader = view.findViewById<TextView>(R.id.tv_onboarding_header)
			val tvDesc = view.findViewById<TextView>(R.id.tv_onboarding_desc)

			ivLogo.setImageResource(item.imageID)
			tvHeader.text = item.title
			tvDesc.text = item.description

			container.addView(view)
			return view
		}

		override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
			// Relies on the root of on_board_content being a ConstraintLayout; any other root type
			// makes this cast throw.
			container.removeView(obj as ConstraintLayout)
		}
	}
}
