/*
 * Declares an empty class with no members or state.
 */
package com.hikvision.core.entity

class Common
