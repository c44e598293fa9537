/*
 * Shows one relation of an entity as a swipeable list row. bind works out which end of the
 * relation is the other side and clears the name text. It then starts a coroutine that loads that
 * side's avatar, and fills in the relation type, comment, two-sided marker and click listener. The
 * running load is kept in loadJob, so the next bind or an unbind can cancel it before it writes
 * into a reused row. unbind also releases the Glide request on the avatar and drops the click
 * listener. createBinding inflates the layout and looks up each required child, throwing with the
 * name of the first one it cannot find.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RelationItemBinding
import androidx.viewbinding.ViewBinding
import app.core.di.AppDependencies
import app.feature.GetCharacter
import app.ui.base.BaseItem
import app.listeners.ActionCallback
import app.swipe.Swipeable
import app.tasks2.loadDestinationAvatar
import app.ui.click.ActionClickListener
import app.ui.binding.context
import androidx.viewbinding.ViewBindings
import visibility.setVisible
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.RelationFeature
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RelationItem(
  val relationFeature: RelationFeature,
  val entityId: Long,
  val coroutineProvider: AppDependencies,
  val getCharacterUseCase: GetCharacter,
  val relationActions: ActionCallback?
) : BaseItem<ViewBinding>(), Swipeable {

  /**
   * Job of the avatar load started by the latest bind; null before the first bind and again after
   * unbind.
   */
  private var loadJob: Job? = null
  /**
   * Starts as the relation's id.
   */
  override var itemId: Long = relationFeature.id

  override val layoutId: Int
    get() = R.id.relationItem

  override fun isSwipeEnabled(): Boolean = true

  override fun bind(
    binding: ViewBinding,
    payloads: List<Any>
  ) {
    val viewBinding = binding as RelationItemBinding
    val textViewComment = viewBinding.textViewComment
    super.bind(viewBinding, payloads)

    // Cancels the load from the previous bind, so an avatar for an earlier relation cannot arrive
    // in this reused row.
    loadJob?.cancel()
    // The other side of the relation, as seen from the current entity
    val destId: Long = if (relationFeature.sourceId == entityId) {
      relationFeature.destinationId
    } else if (relationFeature.destinationId == entityId) {
      relationFeature.sourceId
    } else {
      relationFeature.destinationId
    }

    // Cleared so a reused row does not keep the previous item's name; this method sets no new name
    // itself.
    viewBinding.textViewDestinationName.text = ""

    // mainScheduler serves as the coroutine scope, and the returned Job is stored so unbind and
    // the next bind can cancel it.
    loadJob = coroutineProvider.mainScheduler.launch {
      loadDestinationAvatar(
        destId,
        viewBinding
      )
    }

    viewBinding.textViewRelationType.text = relationFeature.type.getLocalizedName(viewBinding.context)

    textViewComment.text = relationFeature.comment
    // An empty comment hides the comment view; any non-empty comment shows it.
    textViewComment.setVisible(relationFeature.comment.isNotEmpty())

    viewBinding.imageViewRelationTwoSided.setVisible(relationFeature.isTwoSided)

    // Clicks on the main content go to an ActionClickListener built with code 8, this item and the
    // relation.
    viewBinding.layoutMainContent.setOnClickListener(ActionClickListener(8, this, relationFeature))
  }

  override fun unbind(binding: ViewBinding) {
    binding as RelationItemBinding
    val imageViewAvatar = binding.imageViewDestinationAvatar

    // Stops any avatar load still running and drops the reference, so an unbound row holds no job.
    loadJob?.cancel()
    loadJob = null

    // Clears the Glide request on the avatar view through the application context, releasing any
    // pending or loaded image; this is skipped if the view yields no context.
    imageViewAvatar.context?.applicationContext?.let { applicationContext ->
      Glide.with(applicationContext).clear(imageViewAvatar)
    }

    binding.layoutMainContent.setOnClickListener(null)
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.item_relation, parent, false)
    // missingId always holds the id currently being looked up and moves forward after each
    // successful lookup, so on failure it names the first absent view.
    var missingId = R.id.imageViewDestinationAvatar
    val imageViewDestinationAvatar =
      ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewDestinationAvatar)
    if (imageViewDestinationAvatar != null) {
      missingId = R.id.imageViewRelationTwoSided
      val imageViewRelationTwoSided =
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewRelationTwoSided)
      if (imageViewRelationTwoSided != null) {
        missingId = R.id.layoutDestinationAvatar
        // layoutDestinationAvatar only has to exist; it is not passed to the binding.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutDestinationAvatar) != null) {
          missingId = R.id.layoutMainContent
          val layoutMainContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent)
          if (layoutMainContent != null) {
            missingId = R.id.textViewComment
            val textViewComment = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewComment)
            if (textViewComment != null) {
              missingId = R.id.textViewDestinationName
              val textViewDestinationName =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewDestinationName)
              if (textViewDestinationName != null) {
                missingId = R.id.textViewRelationType
                val textViewRelationType =
                  ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewRelationType)
                if (textViewRelationType != null) {
                  return RelationItemBinding(
                    view as FrameLayout,
                    imageViewDestinationAvatar,
                    imageViewRelationTwoSided,
                    layoutMainContent,
                    textViewComment,
                    textViewDestinationName,
                    textViewRelationType
                  )
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full resource name of the missing id for the error message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
