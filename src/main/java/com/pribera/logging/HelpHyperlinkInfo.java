package com.pribera.logging;

class HelpHyperlinkInfo extends HyperlinkInfo
{
}
