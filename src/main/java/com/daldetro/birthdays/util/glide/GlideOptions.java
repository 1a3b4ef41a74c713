package com.daldetro.birthdays.util.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps as its defaults, in the style of Glide's generated API.
 * The app's Glide module adds no option extensions, so it holds none.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
