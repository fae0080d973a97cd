package com.c25k.reboot.settings.faq.entities

/**
 * One FAQ entry: the question and its HTML answer.
 */
data class Post(val title: String, val content: String)
