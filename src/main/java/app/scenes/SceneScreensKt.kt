/*
 * Draws a scenes list screen with a top bar, pull to refresh, long-press drag reordering,
 * horizontal swipe actions on each card, a load-more trigger at the list end, an add button, and
 * loading and empty overlays. ScenesScreen collects the component's state and shows each scene as
 * a SceneItem wrapped in DraggableItem. DraggableItem reads the shared DragDropState to move the
 * dragged row with the pointer, while the LazyColumn's gesture handler drives that state and
 * reports the move to the component when the drag ends. SceneItem keeps a swipe state per scene id
 * and calls its delete or create callback once a swipe animation finishes on a side anchor.
 */
package app.scenes

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import com.qualeren.app.R
import com.qualeren.domain.model.SceneLight
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import store.LoadMoreEvent
import kotlin.math.roundToInt

/**
 * Lifts the row being dragged, and the row it last left, above their neighbours and moves them by
 * a translation. Every other row animates to its new slot when the list reorders.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) {
    // The dragged row is looked up among visible items only; once it scrolls out of view, the
    // lookup yields null and the offset falls back to 0.
    val draggingItem = dragDropState.lazyListState.layoutInfo.visibleItemsInfo
        .firstOrNull { it.index == dragDropState.draggingItemIndex }
    val draggingOffset = if (draggingItem != null) {
        // The item's current layout offset is subtracted, so when a swap has already moved the
        // item to a new slot, the translation keeps it where the pointer is. Example: start offset
        // 300, dragged delta 120, new layout offset 400 gives a translation of 20.
        dragDropState.draggingItemInitialOffset + dragDropState.draggingItemDraggedDelta - draggingItem.offset
    } else {
        0f
    }
    // Both offsets are animated whole, so the dragged row stays under the pointer
    val draggingOffsetAnimated by animateFloatAsState(draggingOffset, label = "label0")
    val previousOffsetAnimated by animateFloatAsState(
        dragDropState.previousItemOffset.value,
        label = "label1"
    )
    // A row counts as dragging only by its position index, not by its key, so the index in
    // DragDropState must follow each swap.
    val isDragging = index == dragDropState.draggingItemIndex
    // zIndex 1 draws the lifted rows over their neighbours while the translation moves them across
    // the rows.
    val draggingModifier = if (isDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = draggingOffsetAnimated }
    } else if (index == dragDropState.previousIndexOfDraggedItem) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = previousOffsetAnimated }
    } else {
        // A spring with the pixel visibility threshold makes the rows that were pushed aside slide
        // into their new slots rather than jump.
        Modifier.animateItemPlacement(spring(visibilityThreshold = IntOffset.VisibilityThreshold))
    }
    Column(modifier = draggingModifier) {
        // The flag is passed on so the content can change its own look while being dragged.
        content(isDragging)
    }
}

@Composable
fun EmptyState(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // The box fills its parent and centres the text, so inside the list's Box it is drawn over the
    // list area.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.baseline_grid_big)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.baseline_grid_small)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = colorResource(R.color.colorText),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.fira_sans_medium))
                )
            )
            Text(
                text = subtitle,
                style = TextStyle(
                    color = colorResource(R.color.colorTextDark),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.fira_sans_regular))
                )
            )
        }
    }
}

/**
 * Shows one scene as a card over two action backgrounds. Swiping the card toward an anchor and
 * releasing past the threshold calls a callback, then the card returns to the centre.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SceneItem(
    scene: SceneLight,
    elevation: Dp,
    scale: Float,
    onClick: () -> Unit,
    onDeleteTriggered: () -> Unit,
    onCreateTriggered: () -> Unit
) {
    val context: Context = LocalContext.current
    // Filled by onSizeChanged below. It stays zero until the first measure.
    var size by remember { mutableStateOf(Size.Zero) }
    // Keyed on the scene id, so a different scene shown in this slot gets a fresh state that
    // starts at Initial.
    val swipeableState = remember(scene.id) { SwipeableState(SceneSwipeValue.Initial) }
    // Until the item has been measured a width of 1 keeps the anchors distinct
    val anchorWidth = remember(size) { if (size.width == 0f) 1f else size.width / 2 }
    // A plain local that is not remembered, so it starts false on every composition. It only spans
    // the single onDispose run below.
    var actionTriggered = false
    val scope = rememberCoroutineScope()

    // The effect is only in the composition while a swipe animation runs. When the animation
    // stops, this branch leaves the composition, onDispose runs, and the callback is chosen from
    // the value the swipe settled on.
    if (swipeableState.isAnimationRunning) {
        DisposableEffect(Unit) {
            onDispose {
                if (!actionTriggered) {
                    when (swipeableState.currentValue) {
                        // Left is the negative anchor: the card moves left and uncovers the red
                        // delete surface on the right.
                        SceneSwipeValue.Left -> {
                            actionTriggered = true
                            onDeleteTriggered()
                        }
                        // Right moves the card right and uncovers the blue add surface on the
                        // left.
                        SceneSwipeValue.Right -> {
                            actionTriggered = true
                            onCreateTriggered()
                        }
                        SceneSwipeValue.Initial -> Unit
                    }
                }
                // The card springs back to centre, so a row never stays swiped open; once there, the
                // spring back would run this effect again, frame after frame.
                if (swipeableState.currentValue != SceneSwipeValue.Initial) {
                    // onDispose cannot suspend, so the return animation is launched in the
                    // composable's coroutine scope.
                    scope.launch { swipeableState.animateTo(SceneSwipeValue.Initial) }
                }
            }
        }
    }

    val sizeModifier = Modifier
        .fillMaxWidth()
        .onSizeChanged { size = it.toSize() }
    // The side anchors sit a quarter of the card width from centre. Example: width 1000 gives
    // anchorWidth 500 and anchors at -250, 0 and 250. With a 0.3 fractional threshold, a release
    // about 75 px out settles on the side anchor.
    val anchors = mapOf(
        -anchorWidth / 2 to SceneSwipeValue.Left,
        0f to SceneSwipeValue.Initial,
        anchorWidth / 2 to SceneSwipeValue.Right
    )

    // Both children stack in this Box: the action row first, then the card drawn over it, so the
    // actions show only where the card has slid away.
    Box(
        modifier = sizeModifier
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                orientation = Orientation.Horizontal
            )
            .wrapContentHeight()
    ) {
        // matchParentSize gives the action row the card's measured size without letting it add to
        // the Box's own size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .matchParentSize(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp),
                color = colorResource(R.color.colorLightBlue)
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 0.dp),
                color = colorResource(R.color.colorRed)
            ) {
                Icon(Icons.Filled.Delete, contentDescription = null)
            }
        }

        Card(
            onClick = { onClick() },
            modifier = Modifier
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
                .wrapContentHeight()
                .scale(scale),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.colorBackground),
            elevation = elevation
        ) {
            // The card body is the scene's name and optional tag.
            SceneCardContent(scene = scene, context = context)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScenesScreen(component: ScenesComponent) {
    // Every emission of the component's state recomposes the screen. All list, title, filter and
    // loading values below come from this snapshot.
    val state by component.state.collectAsState()
    // Holds the index at which the current drag began, so the drop can be compared with it. It is
    // null when no drag is running.
    val draggedSceneIndex = remember { mutableStateOf<Int?>(null) }
    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // DragDropState calls this with two indices when it swaps rows during a drag, which forwards
    // the swap to the component.
    val onSwap: (Int, Int) -> Unit = { from, to -> component.swapScenes(from, to) }
    val dragDropScope = rememberCoroutineScope()
    // The state is rebuilt only if the list state changes. Its coroutine scope is separate from
    // the one used to report the final move.
    val dragDropState = remember(lazyListState) { DragDropState(lazyListState, dragDropScope, onSwap) }
    // The refresh indicator follows isLoading, so it spins until the component's state reports
    // loading has finished.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isLoading,
        onRefresh = { component.onRefresh() }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimaryDark))
    ) {
        // zIndex 10 keeps the bar drawn above rows that are lifted or translated under it. The
        // status bar inset pads it below the system bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(10f)
                .windowInsetsPadding(WindowInsets.statusBars)
                .background(colorResource(R.color.colorPrimary)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // indication null removes the press ripple. Both icons share one interaction source.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .padding(start = 16.dp, end = 8.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { component.onBackClick() }
                    ),
                tint = colorResource(R.color.colorTextWhite)
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.scenes),
                    modifier = Modifier,
                    style = TextStyle(
                        color = colorResource(R.color.colorTextWhite),
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.fira_sans_medium))
                    )
                )
                // Single line with clipping, so a long subtitle is cut off rather than growing the
                // bar.
                Text(
                    text = state.subtitle,
                    modifier = Modifier.graphicsLayer(alpha = 1f, clip = true),
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(R.color.colorTextWhite),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.fira_sans_regular))
                    )
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .size(24.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // The filled filter drawable marks an active tag filter. Tint Unspecified keeps
                // the drawable's own colours.
                Icon(
                    painter = painterResource(
                        if (state.sceneTagIdFilter != null) R.drawable.ic_filter_active else R.drawable.ic_filter
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { component.onFilterClick() }
                        ),
                    tint = Color.Unspecified
                )
            }
        }

        Box(
            modifier = Modifier
                .background(colorResource(R.color.colorBackgroundGray))
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(dragDropState) {
                        // Dragging starts only after a long press, so a plain vertical fling still
                        // scrolls the list.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { offset ->
                                dragDropState.onDragStart(offset)
                                draggedSceneIndex.value = dragDropState.draggingItemIndex
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                dragDropState.onDrag(dragAmount)
                            },
                            onDragEnd = {
                                val fromIndex = draggedSceneIndex.value
                                val toIndex = dragDropState.draggingItemIndex
                                dragDropState.onDragInterrupted()
                                if (fromIndex != null && toIndex != null && fromIndex != toIndex) {
                                    scope.launch { component.onSceneMoved(fromIndex, toIndex) }
                                }
                                draggedSceneIndex.value = null
                            },
                            onDragCancel = {
                                dragDropState.onDragInterrupted()
                                draggedSceneIndex.value = null
                            }
                        )
                    },
                state = lazyListState,
                contentPadding = PaddingValues(dimensionResource(R.dimen.baseline_grid)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.baseline_grid_small))
            ) {
                // Keying by scene id keeps each row's remembered state, including its swipe state,
                // with its scene when rows are reordered. The create callback passes the row's
                // current position index.
                itemsIndexed(state.scenes, key = { _, scene -> scene.id }) { index, scene ->
                    DraggableItem(dragDropState, index) { isDragging ->
                        val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp)
                        SceneItem(
                            scene = scene,
                            elevation = elevation,
                            scale = if (isDragging) 1.05f else 1f,
                            onClick = { component.onSceneClick(scene) },
                            onDeleteTriggered = { component.onDeleteScene(scene) },
                            onCreateTriggered = { component.onCreateScene(index) }
                        )
                    }
                }
            }

            val scrollContext by remember {
                // derivedStateOf recomputes on every layout change but only triggers recomposition
                // when the ScrollContext data class compares different.
                derivedStateOf {
                    val layoutInfo = lazyListState.layoutInfo
                    ScrollContext(
                        isTop = lazyListState.firstVisibleItemIndex == 0,
                        isBottom = layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                            layoutInfo.totalItemsCount - 1
                    )
                }
            }
            // Keyed on the flag, so the effect restarts on each true/false flip and stays idle
            // while the value does not change.
            LaunchedEffect(scrollContext.isBottom) {
                if (scrollContext.isBottom) {
                    // Sent once each time the last row becomes visible.
                    // Nothing is sent when eventListener is null.
                    component.eventListener?.onEvent(LoadMoreEvent)
                }
            }

            // Aligned to the bottom end of the list Box, over the list rows.
            FloatingActionButton(
                onClick = { component.onAddSceneClick() },
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.baseline_grid_big))
                    .align(Alignment.BottomEnd),
                backgroundColor = colorResource(R.color.colorFabAdd),
                contentColor = Color.White
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }

            // While loading, a full-size box centres a spinner over the list.
            if (state.isLoading) {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.onBackground
                    )
                }
            }

            // Shown only after loading ends with no scenes, so the spinner and the empty message
            // never appear together.
            if (!state.isLoading && state.scenes.isEmpty()) {
                EmptyState(
                    title = stringResource(R.string.empty_list),
                    subtitle = stringResource(R.string.empty_list_description)
                )
            }

            // Drawn last in the Box, so the pull indicator sits above the list, the button and the
            // overlays.
            PullRefreshIndicator(
                refreshing = state.isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * The item's end position along the list axis. Example: offset 120 and size 80 give 200.
 */
fun LazyListItemInfo.totalSize(): Int = offset + size

// The list's drag state and component are SwipeAnchorState and InstanceKeeperBinder.
typealias DragDropState = SwipeAnchorState
typealias ScenesComponent = InstanceKeeperBinder

/**
 * Order matches the anchors from negative to positive offset: Left, then Initial at 0, then Right.
 */
enum class SceneSwipeValue { Left, Initial, Right }

/**
 * Whether the list shows its first row at the top and its last row.
 */
data class ScrollContext(val isTop: Boolean, val isBottom: Boolean)

/**
 * A scene card's text: the name, then the tag's name when the scene has one.
 */
@Composable
fun SceneCardContent(scene: SceneLight, context: Context) {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.baseline_grid))) {
        Text(
            text = scene.name,
            style = TextStyle(color = colorResource(R.color.colorText), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.fira_sans_medium)))
        )
        // The tag line is composed only when the scene has a tag, so cards without one are a line
        // shorter.
        scene.tag?.let {
            Text(
                text = it.name,
                style = TextStyle(color = colorResource(R.color.colorTextDark), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.fira_sans_regular)))
            )
        }
    }
}

/**
 * The scenes screen as SceneFragment shows it: the list of its component, whose store state
 * (screenFactory) the list collects through the component.
 */
@Composable
fun SceneFragmentScreen(fragment: SceneFragment, scenesComponent: InstanceKeeperBinder, screenFactory: StateFlow<Any?>) {
    // The theme provides the MaterialTheme.colors that the loading spinner reads.
    MaterialTheme {
        ScenesScreen(scenesComponent)
    }
}

