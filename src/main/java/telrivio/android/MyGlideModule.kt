package telrivio.android

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * GlideModule serve per caricare le immagini usando Glide.
 */
@GlideModule
class MyGlideModule : AppGlideModule()
