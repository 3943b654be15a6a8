package com.elvibex.editor.models

/** Reads SVG files for sticker layers; the jobs in the build call none of its members. */
class SvgFactory
