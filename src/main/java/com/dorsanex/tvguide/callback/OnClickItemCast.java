/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickItemCast {
}
