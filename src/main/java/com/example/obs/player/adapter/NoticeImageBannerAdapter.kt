/*
 * Binds the notice banner's pages: the banner library calls onBindView with each page's holder and
 * notice, and Glide loads that notice's image URL into the page's image view.
 */
package com.example.obs.player.adapter

import com.bumptech.glide.Glide
import com.example.obs.player.model.HomeModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The notice dialog's pages: each notice's image. */
class NoticeImageBannerAdapter(list: List<HomeModel.HomeNoticeDTOS>) : BannerImageAdapter<HomeModel.HomeNoticeDTOS>(list) {
    override fun onBindView(holder: BannerImageHolder, data: HomeModel.HomeNoticeDTOS, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.imgUrl).into(holder.imageView)
    }
}
