Love first
Love second
