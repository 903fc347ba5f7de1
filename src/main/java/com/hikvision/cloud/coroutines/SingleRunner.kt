package com.hikvision.cloud.coroutines

import javax.inject.Inject

/**
 * Injected into ContactFragment. It has no scope, so each injection gets a new instance.
 */
class SingleRunner @Inject constructor()
