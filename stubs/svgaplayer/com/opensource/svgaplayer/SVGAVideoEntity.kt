// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer, not served): a parsed animation,
// here without frames.
package com.opensource.svgaplayer

class SVGAVideoEntity
