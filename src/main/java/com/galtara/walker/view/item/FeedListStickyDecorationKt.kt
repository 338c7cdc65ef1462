package com.galtara.walker.view.item
