/*
 * Member-less marker interface that bounds BasePresenter's view type parameter.
 */
package com.velvefen.manager.activities.pushSetting

interface BaseView
