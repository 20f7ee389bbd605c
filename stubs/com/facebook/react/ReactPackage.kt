// Stand-in for React Native's ReactPackage: a marker for what PackageList hands to the host.
package com.facebook.react

interface ReactPackage
