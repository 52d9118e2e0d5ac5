/*
 * Carries an optional Event wrapping an UpdateBean as UI state.
 */
package com.dravilor.care

import app.event.Event
import com.dravilor.update.UpdateBean

data class UpdateUiModel(val state: Event<UpdateBean>?)
