/*
 * Declares the app's Glide module, using Glide's defaults, for annotation processing.
 */
package com.dravilor.care

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CareAppGlideModule : AppGlideModule()
