package app.input

import android.view.View

/** Creates an [InputViewHolder] for a view. */
val viewHolderFactory: (View) -> InputViewHolder = ::InputViewHolder
