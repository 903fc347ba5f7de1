/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.hikvision.cloud;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {}
