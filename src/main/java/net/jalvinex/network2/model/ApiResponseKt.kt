package net.jalvinex.network2.model
