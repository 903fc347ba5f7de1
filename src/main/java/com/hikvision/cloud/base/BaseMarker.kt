/*
 * Declares an empty class with no members.
 */
package com.hikvision.cloud.base

class BaseMarker
