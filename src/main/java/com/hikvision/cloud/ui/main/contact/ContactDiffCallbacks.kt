package com.hikvision.cloud.ui.main.contact

import com.hikvision.cloud.adapter.AddressDiffCallback

/** The contact lists compare rows as AddressDiffCallback does: by id, then by equals. */
typealias ContactDiffCallback = AddressDiffCallback

typealias ContactDiffCallback2 = AddressDiffCallback
