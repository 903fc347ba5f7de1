/*
 * Declares an empty class with no members, state or behavior.
 */
package com.hikvision.cloud.ui.main.contact

class ContactPlaceholder
