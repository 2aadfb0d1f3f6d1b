package net.jalvinex.base.viewmodel

/**
 * Data of one BaseCustomView item.
 */
open class BaseCustomViewModel
