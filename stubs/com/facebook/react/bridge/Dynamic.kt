// Stand-in for React Native's Dynamic: a JavaScript value of any type, named by the UI props.
package com.facebook.react.bridge

interface Dynamic
