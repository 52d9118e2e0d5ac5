/*
 * Immutable settings holder whose privacyCode stays null unless a value is supplied.
 */
package com.dravilor.care

data class Config(val privacyCode: Int? = null)
