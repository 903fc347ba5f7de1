/*
 * Carries only a conference id, with no default, for requesting its details.
 */
package com.hikvision.core.entity

data class GetConferenceDetail(val id: String)
